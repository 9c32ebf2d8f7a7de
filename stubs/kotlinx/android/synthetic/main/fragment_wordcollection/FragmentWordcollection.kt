// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.fragment_wordcollection.* (layout fragment_wordcollection), the views its support Fragment uses.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.fragment_wordcollection

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.syritra.pandora.R

val Fragment.refreshLayout: SmartRefreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
