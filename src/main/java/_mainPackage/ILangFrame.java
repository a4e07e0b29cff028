package _mainPackage;

//implementuje každý frame, kterej potřebuje překládat popisky
public interface ILangFrame {

    /**
     * Implementors set every translated label text again here.
     */
    public void changeLanguage();

}
