/*
 * Shows a spelling answer as a row of letter slots, one inflated item view per LetterItem, with
 * data kept index-aligned to the child views. init builds the slots, resetViewState draws them for
 * the current answerState, and insert and deleteOne then move the inputIndex cursor forward and
 * back, skipping fixed slots, while inputCount counts filled slots. A ValueAnimator blinks the
 * cursor in the slot at inputIndex; it is stopped before each move and restarted after.
 * getInputAnswer checks the typed letters, and the two answer states redraw every slot in colour.
 */
package com.syritra.pandora.ui.course.fragment.spelling

import android.animation.ValueAnimator
import android.graphics.Color
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syritra.pandora.R
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.invisible
import com.syritra.pandora.base.extension.visible

/**
 *  des:输入View
 */
class WordInputLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attributeSet, defStyle) {


    /**
     * Green, used for letters judged right and for free slots in center insert mode.
     */
    private val COLOR_RIGHT = Color.parseColor("#24CF5F");

    private val COLOR_WRONG = Color.parseColor("#EB3B55");


    /**
     * Entry i describes getChildAt(i); init fills both in the same order, so they must be changed
     * together.
     */
    var data: MutableList<LetterItem> = mutableListOf();

    /**
     * inputIndex 当前光标位置的index

     */
    var inputIndex = 0;

    /**
     * Slots filled by insert and not yet removed by deleteOne; both methods return this count to
     * the caller.
     */
    var inputCount = 0;

    /**
     * Picks the drawing used by resetViewState; holds one of the STATE_ constants in the companion
     * object.
     */
    var answerState = 0;

    /**
     * 中心部分插入（多字母组）模式
     *
     */
    var centerInsetMode = false;

    /**
     * 光标(游标)动画
     *
     */
    var cursorAnimator: ValueAnimator? = null;

    /**
     *  清除数据
     *
     */
    fun clearDataState() {
        // Only the data is cleared; the child views keep their text until a reset redraws them.
        data.forEach {
            it.setInputLetter(null);
            it.setPosition(-1);
        }
        inputCount = 0;
        inputIndex = 0;
    }

    /**
     * 初始化，重新给视图赋值
     *
     */
    fun init(list: List<LetterItem>) {
        // An empty list keeps the previous slots and data unchanged.
        if(list.isEmpty()){
            return;
        }
        data.clear();

        // inputIndex is not reset here; resetInputView sets it when the row is drawn in input
        // state.
        inputCount = 0;

        stopCursorAnim();
        this.removeAllViews();

        list.forEach {
            // attachToRoot is false, so each slot is attached once by addView, in the same order
            // as data.
            this.addView(LayoutInflater.from(context).inflate(R.layout.item_word_input, this, false))
            data.add(it);
        }
    }

    /**
     * 按 answerState 重置视图
     *
     */
    fun resetViewState() {
        // Any other answerState value leaves the views unchanged.
        if(answerState == STATE_RIGHT_ANSWER){
            resetRightAnswerView();
        }else if(answerState == STATE_ANSWER){
            resetInputAnswerView();
        }else if(answerState == STATE_INPUT){
            resetInputView();
        }
    }


    init {
        init();
    }

    private fun init() {
        this.gravity = Gravity.CENTER_HORIZONTAL;
    }

    /**
     * 插入字母
     */
    fun insert(pos: Int, letter: String) :Pair<Int,Boolean>{
        stopCursorAnim();
        var answerReady = false;
        // Once the cursor is past the last slot, nothing changes and the current count is
        // returned.
        if (inputIndex < this.childCount) {
            getChildAt(inputIndex).findViewById<View>(R.id.view_cursor).gone();
            inputCount++;
            data[inputIndex].setInputLetter(letter);
            data[inputIndex].setPosition(pos);

            getChildAt(inputIndex).findViewById<TextView>(R.id.tv_letter).text = letter;
            getChildAt(inputIndex).findViewById<TextView>(R.id.tv_letter).visible();

            // The loop below skips fixed slots: for [free, fixed, free] and inputIndex 0, the
            // index becomes 1, the fixed slot bumps it to 2, and slot 2 stops the loop.
            inputIndex += 1;
            // 当输入位置的view 已经显示固定字母时，移动到下一位
            for (i in inputIndex until this.childCount) {
                if (!data[i].isFixed()) {
                    inputIndex = i;
                    break;
                }
                inputIndex += 1;
            }
            // 判断游标是否走到了最后
            if (inputIndex == this.childCount) {
                // In that example a second insert moves inputIndex to 3 with no loop pass, so it
                // equals childCount, answerReady is true and no cursor is started.
                answerReady = true;
                return inputCount to answerReady;
            }
            // The next slot is shown because, outside center insert mode, deleteOne hides slots as
            // the cursor leaves them.
            getChildAt(inputIndex).visible();
            setTextPlaceHolder(inputIndex);
            startCursorAnim();

        }
        return inputCount to answerReady;
    }

    /**
     * 删除字母
     */
    fun deleteOne(): Pair<Int, LetterItem?> {
        var lastLetter: LetterItem? = null;
        // At the first slot there is nothing to delete, so 0 and null are returned.
        if (inputIndex <= 0) {
            return 0 to lastLetter;
        }
        stopCursorAnim();

        getChildAt(inputIndex).findViewById<View>(R.id.view_cursor).gone();
        setTextPlaceHolder(inputIndex);

        if (!centerInsetMode) {
            getChildAt(inputIndex).gone();
        }

        // 移至上一个可操作的index，注意单词内部插入部分位置已固定，需要跳过展示
        for (i in inputIndex - 1 downTo 0) {
            // Walks back toward the previous slot that is not fixed; with three free slots and
            // inputIndex 2, the loop stops at 1.
            if (!data[i].isFixed()) {
                inputIndex = i;
                break;
            }
            inputIndex -= 1;
        }
        if (inputIndex != -1) {
            startCursorAnim();

            setTextPlaceHolder(inputIndex);

            // The returned LetterItem is built from the slot before its input letter and position
            // are cleared.
            lastLetter = LetterItem(data[inputIndex]);
            inputCount -= 1;

            data[inputIndex].setInputLetter(null);
            data[inputIndex].setPosition(-1);
        }
        return inputCount to lastLetter;
    }

    private fun resetInputView() {
        // In center insert mode the cursor starts at the first non-fixed slot, otherwise at slot
        // 0.
        var firstIndex = -1;
        for (i in 0 until this.childCount) {
            getChildAt(i).findViewById<View>(R.id.view_cursor).gone();
            getChildAt(i).findViewById<TextView>(R.id.tv_letter).text = "";
            getChildAt(i).findViewById<TextView>(R.id.tv_letter).setTextColor(Color.WHITE);
            getChildAt(i).findViewById<View>(R.id.view_underline).gone();
            // In center insert mode free slots get green text and an underline, while fixed slots
            // show their given letter in white.
            if(centerInsetMode ){
                if(!data[i].isFixed()){
                    if(firstIndex == -1){
                        firstIndex = i;
                    }
                    getChildAt(i).findViewById<TextView>(R.id.tv_letter).setTextColor(COLOR_RIGHT);
                    getChildAt(i).findViewById<View>(R.id.view_underline).visible();
                }else{
                    getChildAt(i).findViewById<TextView>(R.id.tv_letter).text = data[i].inputLetter();
                    getChildAt(i).findViewById<TextView>(R.id.tv_letter).setTextColor(Color.WHITE);
                    getChildAt(i).findViewById<View>(R.id.view_underline).gone()
                }
            }

        }
        if (this.childCount > 0) {
            inputIndex =  if(centerInsetMode) firstIndex else  0;
            getChildAt(inputIndex).findViewById<View>(R.id.view_cursor).visible();
            startCursorAnim();
        }
    }

    /**
     * 检查输入答案是否正确
     *
     */
    fun getInputAnswer():Boolean{
        // assert true for default
        var result: Boolean = true;
        // Fixed slots are skipped, the first mismatch returns false at once, and an empty list
        // returns true.
        data.forEach continious@{
            if(it.isFixed()){
                return@continious
            }
            result =  result && (it.inputLetter() == it.answer());
            if(!result){
                return result;
            }
        }
        return result;
    }

    /**
     * 显示答案
     * ，固定字母为白色，正确为绿色，错误为红色
     */
    private fun resetInputAnswerView() {
        for (i in 0 until this.childCount) {
            getChildAt(i).findViewById<View>(R.id.view_cursor).gone();
            getChildAt(i).findViewById<TextView>(R.id.tv_letter).visible();
            getChildAt(i).findViewById<View>(R.id.view_underline).gone();

            val item = data[i];
            if(item.isFixed()){
                getChildAt(i).findViewById<TextView>(R.id.tv_letter).text = item.inputLetter();
                getChildAt(i).findViewById<TextView>(R.id.tv_letter).setTextColor(Color.WHITE);
            }else{
                if(centerInsetMode){
                    getChildAt(i).findViewById<View>(R.id.view_underline).visible();
                }
                // Free slots show the answer rather than what was typed; only the colour shows
                // whether the input matched.
                getChildAt(i).findViewById<TextView>(R.id.tv_letter).text = item.answer();
                if(item.inputLetter() == item.answer()){
                    setTextRightColor(i);
                }else{
                    setTextWrongColor(i);
                }
            }
        }
    }

    /**
     * 显示正确答案
     * ，固定字母为白色，其余为绿色
     */
    private fun resetRightAnswerView() {
        for (i in 0 until this.childCount) {
            getChildAt(i).findViewById<View>(R.id.view_cursor).gone();
            getChildAt(i).findViewById<TextView>(R.id.tv_letter).visible();
            getChildAt(i).findViewById<View>(R.id.view_underline).gone();
            val item = data[i];
            // Correct answer mode shows the given letter in fixed slots and the answer elsewhere.
            // Non-fixed slots are green and fixed slots white.
            getChildAt(i).findViewById<TextView>(R.id.tv_letter).text = if(item.isFixed()) item.inputLetter() else item.answer();
            if(item.isFixed()){
                getChildAt(i).findViewById<TextView>(R.id.tv_letter).setTextColor(Color.WHITE);
            }else{
                if(centerInsetMode){
                    getChildAt(i).findViewById<View>(R.id.view_underline).visible();
                }
                setTextRightColor(i);
            }
        }
    }

    private fun setTextPlaceHolder(inputIndex: Int) {
        // The placeholder text gives the slot its width, and INVISIBLE hides it while still
        // reserving that space.
        getChildAt(inputIndex).findViewById<TextView>(R.id.tv_letter).text = "o";
        getChildAt(inputIndex).findViewById<TextView>(R.id.tv_letter).invisible();
    }

    private fun setTextWrongColor(pos: Int) {
        getChildAt(pos).findViewById<TextView>(R.id.tv_letter).setTextColor(COLOR_WRONG);
    }

    private fun setTextRightColor(pos: Int) {
        getChildAt(pos).findViewById<TextView>(R.id.tv_letter).setTextColor(COLOR_RIGHT);
    }


    private fun startCursorAnim() {
        stopCursorAnim();
        // No cursor is drawn when inputIndex is past the last slot, as after a completed insert.
        if(inputIndex >= this.childCount){
            return;
        }
        cursorAnimator = ValueAnimator.ofInt(0,8);
        cursorAnimator?.apply {
            // 以动画值作为光标的可见性，使光标闪烁
            addUpdateListener {
                // The animated value from 0 to 8 is assigned directly as the visibility, sweeping
                // from View.VISIBLE (0) to View.GONE (8) every 888 ms and repeating; inputIndex is
                // read on each frame.
                getChildAt(inputIndex).findViewById<View>(R.id.view_cursor).visibility = this.animatedValue as Int
            }
            repeatCount = ValueAnimator.INFINITE;
            duration  = 888;
        }
        cursorAnimator?.start();
    }

    fun stopCursorAnim() {
        // Because startCursorAnim calls this first, at most one animator is held at a time.
        cursorAnimator?.cancel();
        cursorAnimator = null;
    }

    companion object{
        /**
         * Values for answerState: typing, typed answer marked right or wrong, and correct answer
         * shown.
         */
        const val STATE_INPUT = 0;

        const val STATE_ANSWER = 1;

        const val STATE_RIGHT_ANSWER = 2;

    }
}
