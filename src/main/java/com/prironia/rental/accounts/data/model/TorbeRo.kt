/*
 * Describes the account choice available to a driver: no accounts, one long-term account, one
 * short-term account, or several short-term accounts with one selected. Every variant exposes
 * selectedAccount and parcels itself through its own CREATOR, nesting Account's write and read
 * methods. The parcel carries no marker for which variant wrote it, so it must be read with the
 * CREATOR of the same class. NoAccounts throws from selectedAccount, so callers should check the
 * variant before reading it.
 */
package com.prironia.rental.accounts.data.model

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.b90.a

sealed class TorbeRo : Parcelable {
    abstract val selectedAccount: Account

    @a
    object NoAccounts : TorbeRo() {
        /**
         * Any access throws, so code that handles a general TorbeRo must rule out NoAccounts
         * first.
         */
        override val selectedAccount: Account
            get() = throw UnsupportedOperationException("We have no accounts.")

        override fun describeContents(): Int = 0

        // The object has no state; a single marker int is written and read back.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoAccounts> {
            // The marker int is read so the parcel position moves past it; its value is discarded
            // and the singleton is returned.
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { NoAccounts }

            override fun newArray(size: Int) = arrayOfNulls<NoAccounts>(size)
        }
    }

    @a
    data class LongTermTorbeRo(val account: Account) : TorbeRo() {
        override val selectedAccount: Account get() = account

        override fun describeContents(): Int = 0

        /**
         * Writes exactly the bytes Account writes, the same layout SingleAccount produces.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            account.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LongTermTorbeRo> {
                override fun createFromParcel(parcel: Parcel) =
                    LongTermTorbeRo(Account.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<LongTermTorbeRo>(size)
            }
        }
    }

    sealed class ShortTermTorbeRo : TorbeRo() {
        @a
        data class SingleAccount(val account: Account) : ShortTermTorbeRo() {
            override val selectedAccount: Account get() = account

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                account.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SingleAccount> {
                    override fun createFromParcel(parcel: Parcel) =
                        SingleAccount(Account.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int) = arrayOfNulls<SingleAccount>(size)
                }
            }
        }

        @a
        data class ManyAccounts(
            override val selectedAccount: Account,
            val accounts: List<Account>,
        ) : ShortTermTorbeRo() {
            init {
                // Fails with IllegalArgumentException for zero or one account, including when
                // rebuilt from a parcel.
                require(accounts.size > 1)
            }

            override fun describeContents(): Int = 0

            /**
             * The layout is the selected account in full, then the list count, then each account;
             * three accounts give the selected account, the int 3, and three more accounts.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                selectedAccount.writeToParcel(dest, flags)
                dest.writeInt(accounts.size)
                accounts.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ManyAccounts> {
                    override fun createFromParcel(parcel: Parcel): ManyAccounts {
                        // The selected account is read as its own copy, so after unparcelling it
                        // is equal to a list entry but not the same instance.
                        val selectedAccount = Account.CREATOR.createFromParcel(parcel)
                        val size = parcel.readInt()
                        return ManyAccounts(selectedAccount, ArrayList<Account>(size).apply {
                            repeat(size) { add(Account.CREATOR.createFromParcel(parcel)) }
                        })
                    }

                    override fun newArray(size: Int) = arrayOfNulls<ManyAccounts>(size)
                }
            }
        }
    }
}
