/*
 * A vertical list that sets up its own layout manager, divider decoration and
 * BalanceRecordsAdapter at construction. The setters wrap records and how-to card types as
 * RecordsListItem entries and hand them to that adapter.
 */
package com.prironia.credits.ui.records

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.decorations.ListItemDecoration
import sysalio.velbetia.sdk.records.BalanceRecordsAdapter
import sysalio.velbetia.sdk.records.RecordsListItem
import com.prironia.model.Record

class BalanceRecordsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        addItemDecoration(ListItemDecoration(context))
        setAdapter(BalanceRecordsAdapter())
    }

    fun setBalances(creditRecord: List<Record>) {
        // Each record becomes one BalanceRecord list item, in input order.
        getAdapter().submitRecords(creditRecord.map { RecordsListItem.BalanceRecord(it) })
    }

    fun setHowTos(howTos: List<HowToCardTypes>) {
        getAdapter().submitHowTos(howTos.map { RecordsListItem.HowTo(it) })
    }

    /**
     * Narrowing the return type exposes the submit methods; the cast fails if some other adapter
     * has been set.
     */
    override fun getAdapter(): BalanceRecordsAdapter {
        return super.getAdapter() as BalanceRecordsAdapter
    }
}
