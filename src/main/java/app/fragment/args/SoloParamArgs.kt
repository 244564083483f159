/*
 * Holds a single private argument key, scoped to this file alone.
 */
package app.fragment.args

private const val ARG_PARAM1 = "param1"
