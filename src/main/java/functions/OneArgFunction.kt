package functions

/**
 * 1-argument function.
 */
interface OneArgFunction<in Arg1, out Result> : Function<Result> {
  /**
   * Invokes the function with the given [arg1].
   */
  fun invoke(arg1: Arg1): Result
}
