/*
 * Pairs a transaction id with its status text, which may be null.
 */
package nz.co.alvorio.android.model

class TransactionResult(val transactionId: Int, val status: String?)
