/*
 * Declares a function type that produces its Result from no arguments.
 */
package functions

/**
 * Zero-argument function.
 */
interface ZeroArgFunction<out Result> : Function<Result> {
  fun invoke(): Result
}
