// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.activity_expire_buy.* (layout activity_expire_buy), Activity receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_expire_buy

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.syritra.pandora.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
