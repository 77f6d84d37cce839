package fragments;

/**
 * The table of an online room (CGActivityMultiPrepare): every place can be taken or left.
 */
public class MultiTableFragment extends TableFragment {
}
