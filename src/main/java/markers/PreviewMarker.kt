/*
 * Opt-in marker restricted to annotation classes, kept in binaries, default opt-in level.
 */
package markers

@RequiresOptIn
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class PreviewMarker
