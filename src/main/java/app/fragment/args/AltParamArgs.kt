/*
 * Declares a file-private argument key usable only within this file.
 */
package app.fragment.args

private const val ARG_PARAM1 = "param1"
