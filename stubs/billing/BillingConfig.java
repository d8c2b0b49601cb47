// Stand-in for Play Billing's billing config (billing not served): the dependency DAO's billing case only creates it and hands it to the shrunk a_2 helper; nothing reads from it.
package billing;

public final class BillingConfig {
}
