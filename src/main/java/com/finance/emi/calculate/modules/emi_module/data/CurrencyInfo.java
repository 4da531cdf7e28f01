package com.finance.emi.calculate.modules.emi_module.data;

/**
 * Utility class containing static information about currencies used in the app.
 * Provides a list of country currencies including currency name, code, and symbols.
 */
public class CurrencyInfo {

    /**
     * 2D array containing currency info in the format:
     * {Country, Currency Name, ISO Code, Symbol1, Symbol2}
     */
    public static final String[][] countryCurrencies = new String[][]{
            {"Albania", "Lek", "ALL", "Lek", "Lek"},
            {"Afghanistan", "Afghani", "AFN", "?", "\u060b"},
            {"Argentina", "Peso", "ARS", "$", "$"},
            {"Aruba", "Guilder", "AWG", "\u00ef\u00bf\u00bd", "\u0192"},
            {"Australia", "Dollar", "AUD", "$", "$"},
            {"Azerbaijan", "Manat", "AZN", "???", "\u043c\u0430\u043d"},
            {"Bahamas", "Dollar", "BSD", "$", "$"},
            {"Bangladesh", "Bangladesh Taka", "BDT", "\u09f3", "\u09f3"},
            {"Barbados", "Dollar", "BBD", "$", "$"},
            {"Belarus", "Ruble", "BYR", "p.", "p."},
            {"Belize", "Dollar", "BZD", "BZ$", "BZ$"},
            {"Bermuda", "Dollar", "BMD", "$", "$"},
            {"Bolivia", "Boliviano", "BOB", "$b", "$b"},
            {"Bosnia and Herzegovina", "Convertible Marka", "BAM", "KM", "KM"},
            {"Botswana", "Pula", "BWP", "P", "P"},
            {"Bulgaria", "Lev", "BGN", "??", "\u043b\u0432"},
            {"Brazil", "Real", "BRL", "R$", "R$"},
            {"Brunei", "Darussalam Dollar", "BND", "$", "$"},
            {"Cambodia", "Riel", "KHR", "?", "\u17db"},
            {"Canada", "Dollar", "CAD", "$", "$"},
            {"Cayman", "Dollar", "KYD", "$", "$"},
            {"Chile", "Peso", "CLP", "$", "$"},
            {"China", "Yuan Renminbi", "CNY", "\u00ef\u00bf\u00bd", "\u00a5"},
            {"Colombia", "Peso", "COP", "$", "$"},
            {"Costa Rica", "Colon", "CRC", "?", "\u20a1"},
            {"Croatia", "Kuna", "HRK", "kn", "kn"},
            {"Cuba", "Peso", "CUP", "?", "\u20b1"},
            {"Czech Republic", "Koruna", "CZK", "K?", "K\u010d"},
            {"Denmark", "Krone", "DKK", "kr", "kr"},
            {"Dominican Republic", "Peso", "DOP", "RD$", "RD$"},
            {"East Caribbean", "Dollar", "XCD", "$", "$"},
            {"Egypt", "Pound", "EGP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"El Salvador", "Colon", "SVC", "$", "$"},
            {"Estonia", "Kroon", "EEK", "kr", "kr"},
            {"Euro Member", "Euro", "EUR", "?", "\u20ac"},
            {"Falkland Islands", "Pound", "FKP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Fiji", "Dollar", "FJD", "$", "$"},
            {"Ghana", "Cedis", "GHC", "\u00ef\u00bf\u00bd", "\u00a2"},
            {"Gibraltar", "Pound", "GIP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Guatemala", "Quetzal", "GTQ", "Q", "Q"},
            {"Guernsey", "Pound", "GGP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Guyana", "Dollar", "GYD", "$", "$"},
            {"Honduras", "Lempira", "HNL", "L", "L"},
            {"Hong Kong", "Dollar", "HKD", "$", "$"},
            {"Hungary", "Forint", "HUF", "Ft", "Ft"},
            {"Iceland", "Krona", "ISK", "kr", "kr"},
            {"India", "Rupee", "INR", "?", "\u20b9"},
            {"Indonesia", "Rupiah", "IDR", "Rp", "Rp"},
            {"Iran", "Rial", "IRR", "?", "\ufdfc"},
            {"Isle of Man", "Pound", "IMP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Israel", "Shekel", "ILS", "?", "\u20aa"},
            {"Jamaica", "Dollar", "JMD", "J$", "J$"},
            {"Japan", "Yen", "JPY", "\u00ef\u00bf\u00bd", "\u00a5"},
            {"Jersey", "Pound", "JEP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Kazakhstan", "Tenge", "KZT", "??", "\u043b\u0432"},
            {"Korea (North)", "Won", "KPW", "?", "\u20a9"},
            {"Korea (South)", "Won", "KRW", "?", "\u20a9"},
            {"Kyrgyzstan", "Som", "KGS", "??", "\u043b\u0432"},
            {"Laos", "Kip", "LAK", "?", "\u20ad"},
            {"Latvia", "Lat", "LVL", "Ls", "Ls"},
            {"Lebanon", "Pound", "LBP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Liberia", "Dollar", "LRD", "$", "$"},
            {"Lithuania", "Litas", "LTL", "Lt", "Lt"},
            {"Macedonia", "Denar", "MKD", "???", "\u0434\u0435\u043d"},
            {"Malaysia", "Ringgit", "MYR", "RM", "RM"},
            {"Mauritius", "Rupee", "MUR", "?", "\u20a8"},
            {"Mexico", "Peso", "MXN", "$", "$"},
            {"Mongolia", "Tughrik", "MNT", "?", "\u20ae"},
            {"Mozambique", "Metical", "MZN", "MT", "MT"},
            {"Namibia", "Dollar", "NAD", "$", "$"},
            {"Nepal", "Rupee", "NPR", "?", "\u20a8"},
            {"Netherlands", "Antilles Guilder", "ANG", "\u00ef\u00bf\u00bd", "\u0192"},
            {"New Zealand", "Dollar", "NZD", "$", "$"},
            {"Nicaragua", "Cordoba", "NIO", "C$", "C$"},
            {"Nigeria", "Naira", "NGN", "?", "\u20a6"},
            {"Norway", "Krone", "NOK", "kr", "kr"},
            {"Oman", "Rial", "OMR", "?", "\ufdfc"},
            {"Pakistan", "Rupee", "PKR", "?", "\u20a8"},
            {"Panama", "Balboa", "PAB", "B/.", "B/."},
            {"Paraguay", "Guarani", "PYG", "Gs", "Gs"},
            {"Peru", "Nuevo Sol", "PEN", "S/.", "S/."},
            {"Philippines", "Peso", "PHP", "?", "\u20b1"},
            {"Poland", "Zloty", "PLN", "z?", "z\u0142"},
            {"Qatar", "Riyal", "QAR", "?", "\ufdfc"},
            {"Romania", "New Leu", "RON", "lei", "lei"},
            {"Russia", "Ruble", "RUB", "???", "\u0440\u0443\u0431"},
            {"Saint Helena", "Pound", "SHP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Saudi Arabia", "Riyal", "SAR", "?", "\ufdfc"},
            {"Serbia", "Dinar", "RSD", "???.", "\u0414\u0438\u043d."},
            {"Seychelles", "Rupee", "SCR", "?", "\u20a8"},
            {"Singapore", "Dollar", "SGD", "$", "$"},
            {"Solomon Islands", "Dollar", "SBD", "$", "$"},
            {"Somalia", "Shilling", "SOS", "S", "S"},
            {"South Africa", "Rand", "ZAR", "S", "R"},
            {"Sri Lanka", "Rupee", "LKR", "?", "\u20a8"},
            {"Sweden", "Krona", "SEK", "kr", "kr"},
            {"Switzerland", "Franc", "CHF", "CHF", "CHF"},
            {"Suriname", "Dollar", "SRD", "$", "$"},
            {"Syria", "Pound", "SYP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"Taiwan", "New Dollar", "TWD", "NT$", "NT$"},
            {"Thailand", "Baht", "THB", "?", "\u0e3f"},
            {"Trinidad and Tobago", "Dollar", "TTD", "TT$", "TT$"},
            {"Turkey", "Lira", "TRL", "?", "\u20a4"},
            {"Tuvalu", "Dollar", "TVD", "$", "$"},
            {"Ukraine", "Hryvna", "UAH", "?", "\u20b4"},
            {"United Kingdom", "Pound", "GBP", "\u00ef\u00bf\u00bd", "\u00a3"},
            {"United States", "Dollar", "USD", "$", "$"},
            {"Uruguay", "Peso", "UYU", "$U", "$U"},
            {"Uzbekistan", "Som", "UZS", "??", "\u043b\u0432"},
            {"Venezuela", "Bolivar Fuerte", "VEF", "Bs", "Bs"},
            {"Viet Nam", "Dong", "VND", "?", "\u20ab"},
            {"Yemen", "Rial", "YER", "?", "\ufdfc"},
            {"Zimbabwe", "Dollar", "ZWD", "Z$", "Z$"},
    };

    /**
     * These instance fields are separate from the static table: nothing in this class fills them,
     * so each stays null until a caller assigns it. The home page fills them from a table row:
     * index 0 for the country, 1 for the currency name and 4 for the symbol. No field holds the
     * code or the first symbol column. Every row holds exactly five entries, and code that reads a
     * symbol at index 3 or 4 relies on that; a shorter row would throw
     * ArrayIndexOutOfBoundsException there. The array reference is final, but Java still lets any
     * caller replace a row or a string inside it, since the rows are plain mutable arrays.
     */
    public String countryName;    // Country name
    /**
     * Many rows share the same name, such as Dollar, Pound or Peso, so this value alone does not
     * identify a currency; pair it with the country or the code.
     */
    public String currencyName;   // Currency name (e.g., Dollar, Euro)
    /**
     * The Unicode symbol from the table's last column; several currencies share one, such as $.
     */
    public String currencySymbol;   // Currency symbol (e.g., $, Lek)
}
