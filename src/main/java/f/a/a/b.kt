package f.a.a

/**
 * The type bound of the annotation e: a consumer of T.
 */
interface b<T>
