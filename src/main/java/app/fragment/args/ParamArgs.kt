/*
 * Declares one file-private argument key, visible only inside this file.
 */
package app.fragment.args

private const val ARG_PARAM1 = "param1"
