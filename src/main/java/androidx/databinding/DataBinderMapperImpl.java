package androidx.databinding;

/**
 * DataBindingUtil loads this class by name (new androidx.databinding.DataBinderMapperImpl()).
 * A Gradle build generates it; here it is written by hand: the merged mapper of the app's mapper,
 * which pulls in its dependencies through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new free.vpn.x.secure.master.vpn.DataBinderMapperImpl());
    }
}
