/*
 * Drives a spelling question through an inflated row holding an entry WordInputLayout, a second
 * WordInputLayout and a delete button. init(content, correctList) parses the template into
 * LetterItems, loads them into both layouts, wires throttled delete clicks and calls resetState,
 * which enables input. insert feeds letters to the entry layout only while input is enabled; once
 * that layout reports completion, insert disables input and sends getInputAnswer to
 * completeCallback. showSecondAnswerState reveals the second layout only for a wrong answer.
 */
package com.syritra.pandora.ui.course.fragment.spelling

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.noober.background.view.BLTextView
import com.syritra.pandora.Logger2
import com.syritra.pandora.R
import com.syritra.pandora.ValueCallback2
import com.syritra.pandora.base.extension.clicksThrottled
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.invisible
import com.syritra.pandora.base.extension.subscribe
import com.syritra.pandora.base.extension.visible

/**
 * 单词键盘输入布局，问题/回答区域代码
 */
class WordInputGroupLayout : FrameLayout {
    lateinit var groupView: LinearLayout
    lateinit var deleteView: View
    lateinit var inputLayout: WordInputLayout
    lateinit var rightLayout: WordInputLayout

    var centerInsertMode = false
    var viewInputEnable = false

    var completeCallback: ValueCallback2<Boolean>? = null
    var deleteCallback: ValueCallback2<LetterItem>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        init()
    }

    /**
     * Splits on single spaces and drops blank tokens. Each "@@@" token takes the next correctList
     * entry in order. Any other token becomes a LetterItem built with itself twice and true, and
     * also sets centerInsertMode. For "c @@@ t" with ["a"], the items are c, a, t. More
     * placeholders than entries throws IndexOutOfBoundsException.
     */
    private fun getDisplayData(content: String, correctList: List<String>): List<LetterItem> {
        val arr = content.split(" ")
        val holder = "@@@"
        Logger2.log("content: $content")
        Logger2.log("holder: $holder")
        Logger2.log("arr: $arr")
        val splitList = arr.filter { it.isNotBlank() }
        Logger2.log("splitList: $splitList")
        var index = 0
        val data = splitList.map {
            if (holder == it) {
                LetterItem(correctList[index].also {
                    ++index
                })
            } else {
                centerInsertMode = true
                LetterItem(it, it, true)
            }
        }
        if (Logger2.isDebug) {
            Logger2.log("data: ${JSON.toJSONString(data)}")
        }
        return data
    }

    private fun init() {
        groupView = LayoutInflater.from(context).inflate(2131493113, this, false) as LinearLayout
        addView(groupView)

        inputLayout = groupView.findViewById(R.id.word_input_layout)
        rightLayout = groupView.findViewById(R.id.right_word_input_layout)

        deleteView = groupView.findViewById<BLTextView>(R.id.tv_back_delete)
    }

    /**
     * Collects the letters of the non-fixed items, in layout order.
     */
    fun getAnswers() = mutableListOf<String>().apply {
        inputLayout.data.filter { !it.isFixed }.forEach { add(it.letter) }
    }

    fun insert(pos: Int, letter: String) {
        if (!viewInputEnable) {
            return
        }
        val result = inputLayout.insert(pos, letter)

        // A positive first value shows the delete button, and a true second value means the entry
        // layout is complete.
        if (result.first > 0) {
            visible(deleteView)
        }

        if (result.second) {
            viewInputEnable = false
            invisible(deleteView)
            completeCallback?.onReceiveValue(inputLayout.getInputAnswer())
        }
    }

    fun release() {
        inputLayout.stopCursorAnim()
    }

    fun resetState() {
        // The mode is set before resetViewState so each layout redraws with it. The entry layout
        // is also cleared, while the second layout keeps its data and is hidden.
        inputLayout.centerInsetMode = centerInsertMode
        inputLayout.answerState = 0
        inputLayout.clearDataState()
        inputLayout.resetViewState()

        rightLayout.centerInsetMode = centerInsertMode
        rightLayout.answerState = 2
        rightLayout.resetViewState()

        invisible(rightLayout)

        invisible(deleteView)
        viewInputEnable = true
    }

    fun showFirstAnswerState() {
        inputLayout.answerState = 1
        inputLayout.resetViewState()

        invisible(deleteView)
    }

    fun showSecondAnswerState(isRight: Boolean) {
        inputLayout.answerState = 1
        inputLayout.resetViewState()

        if (!isRight) {
            visible(rightLayout)
        }

        gone(deleteView)
    }

    fun init(content: String?, correctList: List<String>?) {
        // If either argument is null, both layouts are left as they were.
        if (content == null || correctList == null) return
        val displayData = getDisplayData(content, correctList)
        inputLayout.init(displayData)
        rightLayout.init(displayData)

        subscribe(deleteView.clicksThrottled(150)) {
            val result = inputLayout.deleteOne()
            // A first value of zero or less hides the delete button. A non-null second value is
            // the removed item and is passed to deleteCallback.
            if (result.first <= 0) {
                invisible(deleteView)
            }
            result.second?.apply {
                deleteCallback?.onReceiveValue(this)
            }
        }

        resetState()
    }
}
