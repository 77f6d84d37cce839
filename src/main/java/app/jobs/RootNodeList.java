package app.jobs;

public class RootNodeList extends NodeList {
    public final boolean empty;

    /**
     * The list counts as empty if it, or any list further up the chain of JobListNode parents, is
     * empty. The walk stops at the first parent that is not a JobListNode.
     */
    public RootNodeList(Job job) {
        super(true);
        boolean rootEmpty = false;
        attachParent(job);
        Node parentNode = getParentNode();
        JobNode jobNode = parentNode instanceof JobListNode ? (JobListNode) parentNode : null;
        if (jobNode != null) {
            // Walk up the chain of parent lists until an empty one is found
            NodeList list = jobNode.getList();
            while (true) {
                if (list.isEmpty()) {
                    rootEmpty = true;
                    break;
                }
                Node nextNode = list.getParentNode();
                JobNode nextJobNode = nextNode instanceof JobListNode ? (JobListNode) nextNode : null;
                if (nextJobNode == null) {
                    break;
                }
                list = nextJobNode.getList();
            }
        }
        this.empty = rootEmpty;
    }

    @Override
    public final boolean isEmpty() {
        return this.empty;
    }

    @Override
    public final boolean isSentinel() {
        return true;
    }
}
