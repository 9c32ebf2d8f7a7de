// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.activity_diamond_rule.* (layout activity_diamond_rule), Activity receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_diamond_rule

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syritra.pandora.R

val Activity.fl_rule: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_rule)!!
val Activity.ll_content: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_content)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.tv_rule: TextView get() = findViewById<TextView>(R.id.tv_rule)!!
