/*
 * Models which accounts are available as a sealed set of states: no accounts, a short-term state
 * holding one or several accounts, and a long-term state holding one account. Every state exposes
 * selectedAccount, and each one parcels itself by hand. No subtype writes a tag naming itself, so
 * a reader must pick the matching CREATOR. Each createFromParcel reads fields in exactly the order
 * its writeToParcel wrote them.
 */
package rental.accounts.data.model

import android.os.Parcel
import android.os.Parcelable

sealed class TorbeRo : Parcelable {

  abstract val selectedAccount: Account

  object NoAccounts : TorbeRo() {
    /**
     * Callers must check for NoAccounts before reading selectedAccount, since this getter throws.
     */
    override val selectedAccount: Account
      get() = throw UnsupportedOperationException("We have no accounts.")

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Marker value; the singleton carries no state of its own.
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoAccounts> = object : Parcelable.Creator<NoAccounts> {
      // Consumes the marker int written above so the parcel position stays aligned, then returns
      // the singleton.
      override fun createFromParcel(parcel: Parcel) = NoAccounts.also { parcel.readInt() }

      override fun newArray(size: Int) = arrayOfNulls<NoAccounts>(size)
    }
  }

  sealed class ShortTermTorbeRo : TorbeRo() {
    data class SingleAccount(val account: Account) : ShortTermTorbeRo() {
      override val selectedAccount: Account
        get() = account

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(dest: Parcel, flags: Int) {
        account.writeToParcel(dest, flags)
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleAccount> = object : Parcelable.Creator<SingleAccount> {
          override fun createFromParcel(parcel: Parcel) = SingleAccount(account = Account.CREATOR.createFromParcel(parcel))

          override fun newArray(size: Int) = arrayOfNulls<SingleAccount>(size)
        }
      }
    }


    data class ManyAccounts(
      override val selectedAccount: Account,
      val accounts: List<Account>
    ) :
      ShortTermTorbeRo() {
      init {
        // This also holds for parcelled copies, since createFromParcel goes through this
        // constructor; a list of 0 or 1 accounts throws IllegalArgumentException.
        require(accounts.size > 1)
      }

      override fun describeContents(): Int {
        return 0
      }

      /**
       * Layout: the selected account, then the list size, then each account; with two accounts
       * that is three account records plus one int.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
        selectedAccount.writeToParcel(dest, flags)
        dest.writeInt(accounts.size)
        accounts.forEach { it.writeToParcel(dest, flags) }
      }

      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManyAccounts> = object : Parcelable.Creator<ManyAccounts> {
          override fun createFromParcel(parcel: Parcel): ManyAccounts {
            val selectedAccount: Account = Account.CREATOR.createFromParcel(parcel)
            val numAccounts: Int = parcel.readInt()
            // numAccounts only sets the initial capacity here; repeat then reads exactly that many
            // account records.
            val accounts = ArrayList<Account>(numAccounts)
            repeat(numAccounts) {
              accounts += Account.CREATOR.createFromParcel(parcel)
            }
            return ManyAccounts(
              selectedAccount = selectedAccount,
              accounts = accounts
            )
          }

          override fun newArray(size: Int) = arrayOfNulls<ManyAccounts>(size)
        }
      }
    }
  }

  data class LongTermTorbeRo(val account: Account) : TorbeRo() {
    override val selectedAccount: Account
      get() = account

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      account.writeToParcel(dest, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<LongTermTorbeRo> = object : Parcelable.Creator<LongTermTorbeRo> {
        override fun createFromParcel(parcel: Parcel) = LongTermTorbeRo(account = Account.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<LongTermTorbeRo>(size)
      }
    }
  }
}
