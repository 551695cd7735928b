/*
 * Opt-in marker: using APIs it annotates without opting in produces a compiler warning.
 */
package deprecation

@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.4")
annotation class WarningMarker
