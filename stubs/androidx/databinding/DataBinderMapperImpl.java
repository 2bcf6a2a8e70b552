// Stand-in for the androidx.databinding.DataBinderMapperImpl that the binding compiler generates for the app:
// merges the app's mapper (and, through it, the library mapper).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telvodor.erp3.DataBinderMapperImpl());
    }
}
