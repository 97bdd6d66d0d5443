package math

/**
 * See [MathUtils]
 */
internal open class MathBase {

}
