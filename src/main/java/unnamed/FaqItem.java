/*
 * A FAQ entry as an expandable group: the question heads it and the answers are its children.
 */
package unnamed;

import java.util.List;

/**
 * A FAQ question and its answers.
 */
public class FaqItem extends ExpandableItemGroup<String> {
    public FaqItem(String question, List<String> answers) {
        super(question, answers);
    }
}
