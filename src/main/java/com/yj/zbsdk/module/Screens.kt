/*
 * Extension functions that build a screen in code. screenColumn sets the Activity's content to a
 * ScrollView holding a padded vertical LinearLayout and returns that column; text, input and
 * button take the column, append one new view each in call order, and return it for further
 * set-up.
 */
package com.yj.zbsdk.module

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.yj.zbsdk.utils.DensityUtils

/**
 * Plain building blocks of the SDK screens that have no layout of their own: a scrolling column of
 * texts, inputs and buttons.
 */
internal fun Activity.screenColumn(): LinearLayout {
    val column = LinearLayout(this)
    column.orientation = LinearLayout.VERTICAL
    val padding = DensityUtils.dp2px(16f)
    column.setPadding(padding, padding, padding, padding)
    val scroll = ScrollView(this)
    scroll.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setContentView(scroll)
    return column
}

internal fun LinearLayout.text(value: String = "", id: Int = View.NO_ID): TextView {
    val view = TextView(context)
    view.id = id
    view.text = value
    view.setPadding(0, DensityUtils.dp2px(6f), 0, DensityUtils.dp2px(6f))
    addView(view)
    return view
}

internal fun LinearLayout.input(hint: String): EditText {
    val view = EditText(context)
    view.hint = hint
    addView(view)
    return view
}

internal fun LinearLayout.button(label: String, onClick: (View) -> Unit): TextView {
    // A button is a clickable TextView made by text, so it gets the same 6 dp top and bottom
    // padding.
    val view = text(label)
    view.setOnClickListener(onClick)
    return view
}
