// Stand-in for Realm 0.8x under its obfuscated name io.realm.j (same thing as Realm: every instance
// of the in-memory store is a j). j.b = Realm.Transaction with execute(j); a(j.b) = executeTransaction.
package io.realm;

public class j extends Realm {

    j(p configuration) {
        super(configuration);
    }

    public void a(final b transaction) {
        executeTransaction(new Transaction() {
            @Override
            public void execute(Realm realm) {
                transaction.execute(j.this);
            }
        });
    }

    public interface b {
        void execute(j realm);
    }
}
