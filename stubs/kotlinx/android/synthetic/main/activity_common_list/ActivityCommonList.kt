// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.activity_common_list.* (layout activity_common_list), Activity receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_common_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.syritra.pandora.R
import com.syritra.pandora.utils.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
