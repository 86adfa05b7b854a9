package free.vpn.x.secure.master.vpn;

/** Binding ids, as DataBinderMapperImpl.InnerBrLookup names them; the data binding compiler would write this class. */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int page = 2;
  public static final int viewModel = 3;
}
