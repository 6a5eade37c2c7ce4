// Stand-in for the system trace buffer, which this library does not ship: each call prints one event line.
package tracing;

public final class Tracer {

    public static void begin(String name) {
        System.out.println("B|" + name);
    }

    public static void beginWithValue(String name, int value) {
        System.out.println("B|" + name + "|" + value);
    }

    public static void end() {
        System.out.println("E");
    }

    public static void endWithValue(String name, int value) {
        System.out.println("E|" + name + "|" + value);
    }
}
