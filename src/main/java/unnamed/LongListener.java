package unnamed;

/**
 * A value listener fixed to Long values, adding no members.
 */
public interface LongListener extends ValueListener<Long> {
}
