/*
 * Opt-in marker usable only on annotation classes; using its APIs without opting in is a compile
 * error.
 */
package markers

@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR // 强制错误
)
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.3")
annotation class DeprecatedMarker
