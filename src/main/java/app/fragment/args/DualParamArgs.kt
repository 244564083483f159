/*
 * Declares two file-private argument keys usable only within this file.
 */
package app.fragment.args

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
