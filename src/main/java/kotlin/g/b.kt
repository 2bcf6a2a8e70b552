/*
 * Declares another memberless interface; implementing classes need provide no methods.
 */
package kotlin.g

@kotlin.a
interface b
