// Stand-in for the billing service. It never sells anything: nothing is owned unless a test calls
// setOwned, and no purchase carries signed data.
package standin;

import java.util.HashSet;
import java.util.Set;

public class Billing {
    final Set<String> owned = new HashSet<>();

    public void setOwned(String item) { owned.add(item); }

    public boolean owns(String item) { return owned.contains(item); }

    public String signedData(String item) { return null; }

    public String signature(String item) { return null; }
}
