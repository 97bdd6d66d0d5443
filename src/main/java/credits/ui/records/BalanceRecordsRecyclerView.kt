/*
 * A vertical list that sets up its own layout manager, item decoration and adapter in init.
 * Callers pass balance records or how-to cards, and these are wrapped as RecordsListItem entries
 * and handed to the adapter.
 */
package credits.ui.records

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.ListItemDecoration
import model.Record

class BalanceRecordsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(ListItemDecoration(context))
        adapter = BalanceRecordsAdapter()
    }

    fun setBalances(creditRecord: List<Record>) {
        getAdapter().setBalanceRecordItems(creditRecord.map { RecordsListItem.BalanceRecordItem(balanceRecord = it) })
    }

    fun setHowTos(howTos: List<HowToCardTypes>) {
        getAdapter().setHowToItems(howTos.map { RecordsListItem.HowToItem(howToCard = it) })
    }

    /**
     * The cast holds only while the adapter installed in init is in place; setting an adapter of
     * another type makes this throw ClassCastException.
     */
    override fun getAdapter(): BalanceRecordsAdapter = super.getAdapter() as BalanceRecordsAdapter
}
