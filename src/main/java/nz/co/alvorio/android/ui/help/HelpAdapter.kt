/*
 * Turns a Help's topics into a plain one-line list of titles; tapping a row hands that topic's
 * content to the callback.
 */
package nz.co.alvorio.android.ui.help

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.alvorio.android.model.Help

class HelpAdapter(
    help: Help,
    val isShopper: Boolean,
    val callback: (String) -> Unit,
    val context: Context,
    val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class HelpItem {
        class Entry(val title: String, val content: String) : HelpItem()
    }

    /**
     * Built once from the topics passed in. Null topics give an empty list, and a null title or
     * content becomes empty text.
     */
    val items: List<HelpItem> = help.topics.orEmpty().map { HelpItem.Entry(it.title.orEmpty(), it.content.orEmpty()) }

    fun onHelpItemClicked(content: String) = callback(content)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because Entry is the only kind of item ever built.
        val item = items[position] as HelpItem.Entry
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
        // The listener is set on every bind, so a recycled row always reports its current item.
        holder.itemView.setOnClickListener { onHelpItemClicked(item.content) }
    }
}
