/*
 * Declares a marker annotation for classes and properties, generic in T and in P bounded by b<in
 * T>, with source retention so it is not kept in compiled classes.
 */
package f.a.a

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(value = AnnotationRetention.SOURCE)
@Target(*[AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY])
annotation class e<T, P : b<in T>>
