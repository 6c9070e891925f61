package unnamed;

/**
 * Stand-in for the message runtime whose operations CodeMapping and OperationCodeMapping index
 * (a library internal that no job reaches): only its seven operations.
 */
public abstract class ProtoMessage {
    public enum Operation {
        OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6;

        public static Operation[] all() {
            return values();
        }
    }
}
