package dec;

// optiune a validatorului, intoarsa de getOptions()
public class Options {
}
