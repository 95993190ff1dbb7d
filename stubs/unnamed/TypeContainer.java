// Stand-in for kotlin-reflect's descriptor that may carry an original receiver parameter.
package unnamed;

public interface TypeContainer {
    Object getOriginalReceiverParameter();
}
