/*
 * Lists the two refund options the support screen can send.
 */
package welroNia.support.data

enum class WelroNiaRefundType {
  SHARENOW_CREDIT,
  BANK_TRANSFER,
}
