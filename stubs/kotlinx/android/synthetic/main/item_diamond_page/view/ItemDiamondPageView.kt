// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.item_diamond_page.view.* (View receiver).
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.item_diamond_page.view

import android.view.View
import android.widget.TextView
import com.syritra.pandora.R

val View.line: View get() = findViewById<View>(R.id.line)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
