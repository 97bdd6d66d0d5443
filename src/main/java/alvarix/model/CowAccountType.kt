/*
 * Three account kinds, SERVICE, OWNER and ALIEN, without the @Keep annotation.
 */
package alvarix.model

enum class CowAccountType {

    SERVICE, OWNER, ALIEN

}
