/*
 * An immutable two-value holder whose equality and hash depend only on its contents; either value
 * may be null.
 */
package app.util;

import java.util.Objects;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof ignores type parameters, so pairs with equal contents match whatever their
        // declared generic types.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int i = 0;

        // Null parts hash as 0 and the two hashes are XORed. So Pair(a, b) and Pair(b, a) hash
        // alike, and Pair(x, x) hashes to 0.
        int i2 = f == null ? 0 : f.hashCode();

        if (this.second != null) {
            i = this.second.hashCode();
        }

        return i2 ^ i;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second))
                .append("}").toString();
    }
}
