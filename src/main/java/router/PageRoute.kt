package router

/**
 * The route under which [PageRouter] opens the annotated activity.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageRoute(val value: String)
