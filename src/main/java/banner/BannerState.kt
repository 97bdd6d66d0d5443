/*
 * Closed set of banner states, each a single shared instance behind a private constructor. The
 * visible flag is fixed per subclass: true for Visible and Dismissed, false for Hidden.
 */
package banner

sealed class BannerState(isVisible: Boolean) {

    val visible = isVisible

    class Visible private constructor() : BannerState(true) {

        companion object {

            @JvmField
            val VISIBLE = Visible()
        }
    }

    class Hidden private constructor() : BannerState(false) {

        companion object {

            @JvmField
            val HIDDEN = Hidden()
        }
    }

    class Dismissed private constructor() : BannerState(true) {

        companion object {

            @JvmField
            val DISMISSED = Dismissed()
        }
    }

}
