package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate (top.zibin.luban): no registry here serves it. Says
 * whether the file at a path is to be compressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
