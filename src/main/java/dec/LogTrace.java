package dec;

// log pe standard error
public class LogTrace {
    // fiecare mesaj pe o linie; nivelul nu filtreaza nimic
    public static void log(String message, int level) {
        System.err.println(message);
    }
}
