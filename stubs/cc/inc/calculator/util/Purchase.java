// Stand-in for the in-app billing helper's purchase (no billing service here).
package cc.inc.calculator.util;

public class Purchase {
}
