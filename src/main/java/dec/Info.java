package dec;

// informatii despre documentul validat
public class Info {
    // anul, luna si tipul perioadei de raportare, completate de validator
    public String _an, _luna, _tipPerioada;
    // versiunea DEC folosita la validare
    public String _version;
}
