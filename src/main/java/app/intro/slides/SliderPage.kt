/*
 * Only backgroundColor can change once a slide is built; it starts at 0.
 */
package app.intro.slides

/**
 * One intro slide: title, description and image resources. backgroundColor is a colour resource.
 */
class SliderPage(val titleRes: Int, val descriptionRes: Int, val imageRes: Int) {
    var backgroundColor: Int = 0
}
